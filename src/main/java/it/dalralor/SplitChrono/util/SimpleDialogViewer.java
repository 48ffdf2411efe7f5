package it.dalralor.SplitChrono.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import it.dalralor.SplitChrono.R;

//Create the Dialog here
public class SimpleDialogViewer{
	Dialog dialog;
	Context context;

	/**
	 * The constructor of the class 
	 */
	public SimpleDialogViewer(Context con) {
		this.context = con;
		dialog = new Dialog(context);
	}

	/**
	 * Method that creates and view the dialog by 
	 * intercepting a "state" ("help" or "about") that 
	 * will change the text and title.
	 */
	public void viewDialog(String doWhat){

		// Include dialog.xml file
		dialog.setContentView(R.layout.help_info_dialog);
		// Set dialog title
		if(doWhat.equalsIgnoreCase(SplitConstants.HELP_ID)){
			dialog.setTitle(context.getString(R.string.help_text_title));			
		}else{
			dialog.setTitle(context.getString(R.string.about_text_title));
		}

		dialog.setCancelable(true);
		// set up text
		TextView dialogText = (TextView) dialog.findViewById(R.id.TextView01);
		if(doWhat.equalsIgnoreCase(SplitConstants.HELP_ID)){
			dialogText.setText(R.string.help_text);
		}else{
			dialogText.setText(R.string.about_text);			
		}

		// set up image view
		ImageView img = (ImageView) dialog.findViewById(R.id.ImageView01);
		img.setImageResource(R.drawable.icon);

		Button dialogButton = (Button) dialog.findViewById(R.id.Button01);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		
	}


}
