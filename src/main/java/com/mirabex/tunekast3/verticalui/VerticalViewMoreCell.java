/*
 * Provides a tappable "more" cell that turns a tap into a local menuItemClicked broadcast, opening
 * a screen chosen by the block's item type. Setters store the destination fields, and
 * setReady(true) arms the cell; until then, and again after clearBlockData, taps are ignored. Item
 * type 12 sends the weather menu entry and 13 the traffic entry, each with a URL read from the
 * station profile at tap time. Any other type, or a cell without data, sends the stored destType,
 * url, srcUrl and line1 plus optional extended data.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.ui.MenuActions;

import java.io.Serializable;

public class VerticalViewMoreCell extends VerticalItemView {

	private String url = "";
	private String srcUrl = "";
	private String destType = "";
	private String line1 = "";
	private String line2 = "";
	private String imgUrl = "";
	private String imgMd5 = "";
	/**
	 * Gate for the click listener; false until setReady(true) and reset by clearBlockData.
	 */
	private boolean isReady = false;
    /**
     * Used as the title only by the weather and traffic branches; the generic branch titles the
     * next screen with line1 instead.
     */
    private String nextScreenTitle="";
    /**
     * Attached as EXTENDED_DATA only when non-null, and only by the generic branch.
     */
    private Serializable extendedData;

	public VerticalViewMoreCell(Context context) {
		super(context);
	}

	public VerticalViewMoreCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalViewMoreCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initialize() {
		super.initialize();

		setClickable(true);

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			    if (isReady) {

                    // With no data both type checks fail, and the generic branch runs.
                    if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 12) {
                        Intent intent = new Intent();
                        intent.setAction("com.mirabex.tunekast1620_132.menuItemClicked");
                        intent.putExtra("com.mirabex.tunekast1620_132.USE_NAME", true);
                        intent.putExtra("com.mirabex.tunekast1620_132.menuItemExtras", MenuActions.WEATHER_MENU_NAME);
                        intent.putExtra("com.mirabex.tunekast1620_132.EXTRA_APP_REF_NAME", MenuActions.EVENT_WEATHER);
                        // The URL comes from the station profile on every tap rather than from the
                        // url field, so this branch ignores setUrl.
                        intent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getWeatherUrl());
                        intent.putExtra("nxt_scrn_title", nextScreenTitle);
                        if (analyticsEvent != null && analyticsEvent.supported()) {
                            intent.putExtra("com.mirabex.tunekast1620_132.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                        }

                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

                    } else if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 13) {
                    Intent intent = new Intent();
                    intent.setAction("com.mirabex.tunekast1620_132.menuItemClicked");
                    intent.putExtra("com.mirabex.tunekast1620_132.USE_NAME", true);
                    intent.putExtra("com.mirabex.tunekast1620_132.menuItemExtras", MenuActions.TRAFFIC_NAME);
                    intent.putExtra("com.mirabex.tunekast1620_132.EXTRA_APP_REF_NAME", MenuActions.EVENT_TRAFFIC);
                    intent.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getTrafficUrl());
                    intent.putExtra("nxt_scrn_title", nextScreenTitle);
                    if (analyticsEvent != null && analyticsEvent.supported()) {
                        intent.putExtra("com.mirabex.tunekast1620_132.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                    }

                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

                    } else {
                        Intent intent = new Intent();
                        intent.setAction("com.mirabex.tunekast1620_132.menuItemClicked");
                        intent.putExtra("com.mirabex.tunekast1620_132.USE_NAME", true);
                        // destType is sent under both the menu extras key and the app reference
                        // key.
                        intent.putExtra("com.mirabex.tunekast1620_132.menuItemExtras", destType);
                        intent.putExtra("com.mirabex.tunekast1620_132.EXTRA_APP_REF_NAME", destType);

                        intent.putExtra("nxt_scrn_url", url);
                        intent.putExtra("src_url", srcUrl);
                        intent.putExtra("nxt_scrn_title", line1);
                        // url is sent twice, once as the next screen URL and once as the view
                        // type.
                        intent.putExtra("view_type", url);
                        if (analyticsEvent != null && analyticsEvent.supported()) {
                            intent.putExtra("com.mirabex.tunekast1620_132.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                        }
                        if (extendedData != null) {
                            intent.putExtra("EXTENDED_DATA", extendedData);
                        }

                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    }
			    }
			}
		});

		controller.getUiManager().getCustomFont(0);
        getResources().getDimension(R.dimen.vui_item_more_text_size);

        int bgColor = controller.getUiManager().asColor(100);
		new ColorDrawable(bgColor);

	}

    /**
     * Stored by reference and put into the intent only when a tap takes the generic branch.
     */
    public void setExtendedData(Serializable data){
        this.extendedData = data;
    }

    public Serializable getExtendedData(){
        return extendedData;
    }


    public String getUrl() {
		return url;
	}

	public void setReady(boolean isReady) {
		this.isReady = isReady;
	}

	public void setNextScreenTitle(String title) {
		this.nextScreenTitle = title;
	}

	public void setSrcUrl(String srcUrl) {
		this.srcUrl = srcUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDestType() {
		return destType;
	}

	public void setDestType(String destType) {
		this.destType = destType;
	}

	public String getLine1() {
		return line1;
	}

	public void setLine1(String line1) {
		this.line1 = line1;
	}

	public String getLine2() {
		return line2;
	}

	public void setLine2(String line2) {
		this.line2 = line2;
	}

	public String getImgMd5() {
		return imgMd5;
	}

	public void setImgMd5(String imgMd5) {
		this.imgMd5 = imgMd5;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String url) {
		this.imgUrl = url;
	}

	@Override
	public void clearBlockData() {
		// Resets every field, including isReady, so a recycled cell ignores taps until its new
		// data is set and setReady(true) is called again.
		super.clearBlockData();
		isReady = false;
		url = "";
		srcUrl = "";
		destType = "";
		line1 = "";
		line2 = "";
		imgUrl = "";
		imgMd5 = "";
		nextScreenTitle = "";
        extendedData  = null;
	}

}
