package com.android.overlay;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Activity that shows a crash report built from the intent extras "content", "name" and "id", with
 * Send and Cancel buttons wired to the two action interfaces.
 */
public class BugReportPage extends Activity {
	protected ReportCanceller cancelAction;
	protected ReportSender sendAction;
	protected StringBuilder header;
	protected StringBuilder deviceInfo;
	
	public interface ReportSender {
		void send();
	}
	public interface ReportCanceller {
		void cancel();
	}
	protected void setCancelAction(ReportCanceller action) {
		cancelAction = action;
	}
	protected void setSendAction(ReportSender action) {
		sendAction = action;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        String errorMsg = getIntent().getStringExtra("content");
        String appName = getIntent().getStringExtra("name");
        String appVersion = getIntent().getStringExtra("id");
        
        if(errorMsg != null)
        {
        	errorMsg.length();
        }
        
        // buildLayout appends header and deviceInfo, so both builders must run before it.
        buildDeviceInfo(errorMsg);
        buildHeader(appName, appVersion);
        initDefaultActions();
	    buildLayout();
    }
	
	/**
	 * Fills only the actions still unset, so an action a subclass sets before this step is kept.
	 */
	protected void initDefaultActions() {
		if (cancelAction == null) {
			setCancelAction(new DefaultCancelHandler(this));
		}
		if (sendAction == null) {
			setSendAction(new DefaultSendHandler(this));
		}
	}
	
	protected void buildLayout() {
		TextView htmlView = new TextView(this);
		htmlView.setMovementMethod(ScrollingMovementMethod.getInstance());
		htmlView.setClickable(false);
		htmlView.setLongClickable(false);
		// Header comes first, then device lines and the message, all in one scrolling view.
		htmlView.append(header);
		htmlView.append(deviceInfo);
        htmlView.setTextSize(20);
        // Weight 1 lets the text take the height left over, keeping the button row at the bottom.
        htmlView.setLayoutParams(new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				1));

        LinearLayout buttonsBox = new LinearLayout(this);
        buttonsBox.setOrientation(LinearLayout.HORIZONTAL);
        buttonsBox.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
        
        Button sendBtn = new Button(this);
        sendBtn.setText("Send");
        sendBtn.setOnClickListener(new SendClickHandler(this));
        // Both buttons carry weight 1, so they split the row evenly.
        sendBtn.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        
        Button cancelBtn = new Button(this);
        cancelBtn.setText("Cancel");
        cancelBtn.setOnClickListener(new CancelClickHandler(this));
        cancelBtn.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        
        buttonsBox.addView(sendBtn);
        buttonsBox.addView(cancelBtn);
        
        LinearLayout mainBox = new LinearLayout(this);
        mainBox.setOrientation(LinearLayout.VERTICAL);
        mainBox.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

        mainBox.addView(htmlView);
        mainBox.addView(buttonsBox);
        
        RelativeLayout relativeBox = new RelativeLayout(this);
        relativeBox.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
        relativeBox.addView(mainBox);
		
        addContentView(relativeBox, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
	}
	
	protected void buildDeviceInfo(String errorMsg) {
		deviceInfo = new StringBuilder();
		deviceInfo.append("Model:").append(Build.MODEL).append("\n");
        deviceInfo.append("Device:").append(Build.DEVICE).append("\n");
        deviceInfo.append("Product:").append(Build.PRODUCT).append("\n");
        deviceInfo.append("Manufacturer:").append(Build.MANUFACTURER).append("\n");
        deviceInfo.append("Version:").append(Build.VERSION.RELEASE).append("\n");
        
        // The message is appended as-is after the device lines; a null message appends the text
        // "null".
        deviceInfo.append(errorMsg);
	}
	
	protected void buildHeader(String appName, String appVersion) {
		header = new StringBuilder();
		// Example: name "App" and version "1.2" give "App 1.2 has been…". A version without a name
		// is ignored, and a missing or empty name falls back to "Application".
		if(appName != null && appName.length() > 0) {
			header.append(appName);
	        if(appVersion != null && appVersion.length() > 0) {
	        	header.append(" ");
	        	header.append(appVersion);
	        }
		} else {
			header.append("Application");
		}
        header.append(" has been crached, sorry. You can help");
        header.append(" to fix this bug by sending the report below to developers.");
        header.append(" The report will be sent by e-mail. Thank you in advance!");
        header.append("\n\n");
	}
	
	protected Activity getActivity() {
		return this;
	}

}
