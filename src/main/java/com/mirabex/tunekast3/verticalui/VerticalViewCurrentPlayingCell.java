/*
 * Shows the rounded image for the currently playing item and, when tapped, broadcasts a local
 * navigation intent. The intent's destination, titles and image fields are read from the
 * displayable item set through setDisplayableItem. The item is read at tap time, and
 * clearBlockData drops it, so a recycled cell stays inert until a new item arrives.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;
import com.mirabex.tunekast3.views.RoundedImageView;

public class VerticalViewCurrentPlayingCell extends VerticalItemView {
    private RoundedImageView imageView;
    /**
     * Null before setDisplayableItem and after clearBlockData; taps do nothing while it is null.
     */
    private CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem;

	public VerticalViewCurrentPlayingCell(Context context) {
		super(context);
	}
	
	public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public void setDisplayableItem(CurrentMasterFactory.CurrentPlayingDisplayableItem item) {
        this.displayableItem = item;
    }

	
	@Override
	public void initialize() {
		super.initialize();
        imageView = findViewById(R.id.currentMasterImageView);
        imageView.setClickable(true);
        imageView.setRadius(controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius));
        imageView.setCornersEnabled(true, true, true, true);
        setClickable(true);

		OnClickListener listener = new OnClickListener() {
	        public void onClick(View v) {      
	            if (VerticalViewCurrentPlayingCell.this.displayableItem != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.mirabex.tunekast1620_132.sliderOrCurrentMasterItemClicked");
                    // Every extra is fetched from the item on each tap, so changes to the item are
                    // picked up without resetting the cell.
                    intent.putExtra("action_type", displayableItem.playDisplayableGetCellAtmType());
                    intent.putExtra("action_url", displayableItem.playDisplayableGetCellAtmUrl());
	            	intent.putExtra("line2", displayableItem.playDisplayableGetTitle());
	            	intent.putExtra("line3", displayableItem.playDisplayableGetDescription());
	            	intent.putExtra("img_url",displayableItem.playDisplayableGetCellImageUrl());
	            	intent.putExtra("img_md5",displayableItem.playDisplayableGetCellImageMd5());

                    if (analyticsEvent != null && analyticsEvent.supported()) {
                        intent.putExtra("com.mirabex.tunekast1620_132.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                    }

                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
	            }

	        }
	    };

		setOnClickListener(listener);
        // The image was made clickable, so it consumes its own touches and they would not reach
        // the cell's listener; giving it the same listener makes a tap on the image act like a tap
        // on the cell.
        this.imageView.setOnClickListener(listener);
	}

    public ImageView getImageView() {
        return imageView;
    }

    public void clearBlockData() {
        super.clearBlockData();
        this.displayableItem = null;
    }

}
