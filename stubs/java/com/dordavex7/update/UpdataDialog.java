package com.dordavex7.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dordavex7.config.AppConfig;

/**
 * Stand-in for the in-house login and pay SDK (com.dordavex7), which can't be had: the update
 * dialog, showing the update text and handing both buttons' clicks to the listener.
 */
public class UpdataDialog extends Dialog implements View.OnClickListener {

	public interface UpdataListener {
		void onClick(View v);
	}

	private final String content;
	private final UpdataListener listener;

	public UpdataDialog(Context context, int themeResId, String content, boolean coerce, UpdataListener listener) {
		super(context, themeResId);
		this.content = content;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getContext();
		setContentView(AppConfig.resourceId(context, "sj_updata_dialog", "layout"));
		((TextView) findViewById(AppConfig.resourceId(context, "text_updata", "id"))).setText(content);
		findViewById(AppConfig.resourceId(context, "button_updata", "id")).setOnClickListener(this);
		findViewById(AppConfig.resourceId(context, "next_button_updata", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}
}
