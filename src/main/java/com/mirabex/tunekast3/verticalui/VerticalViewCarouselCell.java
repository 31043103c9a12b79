/*
 * Builds a carousel slide that shows a rounded image and a caption box with a title and a "current
 * / total" counter, and turns a tap into a local broadcast describing where to navigate. The
 * owning code fills the destination fields through the setters, and the click listener reads them
 * at tap time, so they must be set before the user can tap. initialize must run before any method
 * that touches the child views, since they are looked up there. clearBlockData empties every field
 * and cancels the image load, so a reused cell carries nothing from its previous slide.
 * loadImageFromCache fetches the picture through the vertical UI controller's carousel cache.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.ColorChanger;
import com.mirabex.tunekast3.views.RoundedImageView;
import com.axhive.logging.LogFactory;
import com.bumptech.glide.Glide;

public class VerticalViewCarouselCell extends VerticalItemView {
    private TextView titleView=null;
    private TextView counterView=null;

    private RoundedImageView imageView=null;
    private LinearLayout textBoxLayout =null;

    private String url = "";
    /**
     * When true, a tap pauses whatever audio is playing before the broadcast is sent;
     * clearBlockData resets it to false.
     */
    private boolean pauseAudio = false;
    private String destType = "";
    private String nextScreenTitle="";
    private String line1 = "";
    private String imgUrl = "";
    private String imgMd5 = "";
    /**
     * Key passed to the image cache; while it is empty, loadImageFromCache does nothing.
     */
    private String imageLogicalName = "";
    /**
     * Needed for pause-on-tap and for image loading; both are skipped while it is null.
     */
    private CarouselBlockController carouselController=null;

    public VerticalViewCarouselCell(Context context) {
        super(context);
    }

    public VerticalViewCarouselCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalViewCarouselCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize() {
        super.initialize();

        // The same radius rounds the caption box background and the image corners, so their shapes
        // match.
        float radius = controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);
        Drawable d = ColorChanger.buildRoundedDrawable(getContext(), radius, Color.WHITE, true, true, true, true);

        titleView = findViewById(R.id.vertical_view_carousel_title);
        // Left padding is a quarter of the radius in whole pixels, e.g. an 18 px radius gives 4 px
        // after integer division.
        titleView.setPadding(controller.getCalculations().dimenInPixels(R.dimen.n_vertical_cell_image_radius)/4, 0, 0, 0);
        counterView = findViewById(R.id.vertical_view_carousel_counter);
        textBoxLayout = findViewById(R.id.vertical_view_carousel_text_box);
        textBoxLayout.setBackgroundDrawable(d);
        imageView = findViewById(R.id.vertical_view_carousel_image);
        imageView.setRadius(radius);
        imageView.setCornersEnabled(true,true,true,true);

        clearText();

        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The current playing cell sends the same action, so one receiver handles
                // navigation from both kinds of cell.
                intent.setAction("com.mirabex.tunekast1620_132.sliderOrCurrentMasterItemClicked");
                intent.putExtra("action_type", destType);
                intent.putExtra("action_url", url);
                if (analyticsEvent != null && analyticsEvent.supported()) {
                    intent.putExtra("com.mirabex.tunekast1620_132.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                }
                // Radio takes priority: if both report playing, only the radio is paused. The flag
                // set on the block's CarouselBlockData records which source was paused, and that
                // step is skipped when the cell has no data.
                if (pauseAudio && carouselController != null) {
                    if (carouselController.getFactory().getMainActivity().getAudioServiceController().isRadioPlaying()) {
                        carouselController.getFactory().getMainActivity().getAudioServiceController().pauseRadio();
                        if (getData() != null && getData().getData() != null) {
                            ((CarouselBlockData)getData().getData()).setRadioWasPaused(true);
                        }
                    } else if (carouselController.getFactory().getMainActivity().getAudioServiceController().isEpisodePlaying()) {
                        carouselController.getFactory().getMainActivity().getAudioServiceController().pauseEpisode();
                        if (getData() != null && getData().getData() != null) {
                            ((CarouselBlockData) getData().getData()).setEpisodeWasPaused(true);
                        }
                    }
                }
                // Extra keys are offset from the field names: line1 goes out as "line2" and the
                // next screen title as "line3", the same keys the current playing cell fills from
                // its item's title and description.
                intent.putExtra("line2", line1);
                intent.putExtra("line3", nextScreenTitle);
                intent.putExtra("img_url", imgUrl);
                intent.putExtra("img_md5", imgMd5);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
    }

    /**
     * Requires initialize to have run, because titleView is null before that.
     */
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setCounterText(int current, int total) {
        // No range check is made: (2, 5) shows "2 / 5", and (0, 0) shows "0 / 0".
        counterView.setText(current + " / " + total);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getCounterView() {
        return counterView;
    }

    public LinearLayout getTextBoxLayout() {
        return textBoxLayout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDestType(String destType) {
        this.destType = destType;
    }

    public void setLine1(String title) {
        this.line1 = title;
    }

    public void setNextScreenTitle(String title) {
        // A null or empty title falls back to a string resource, so the opened screen always gets
        // a title; for example, "" becomes the default title.
        if(TextUtils.isEmpty(title)) {
            this.nextScreenTitle = getContext().getString(R.string.default_title_for_web_view_cell);
        } else {
            this.nextScreenTitle = title;
        }
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public void setImgUrl(String url) {
        this.imgUrl = url;
    }

    /**
     * Does nothing before initialize. The cast assumes the image sits in a RelativeLayout; any
     * other parent's params would throw ClassCastException.
     */
    public void setImageSize(int width, int height){
        if (imageView != null){
            RelativeLayout.LayoutParams  params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }
    public void setPauseAudio(boolean pauseAudio) {
        this.pauseAudio = pauseAudio;
    }

    @Override
    public void clearBlockData() {
    	// Resets the text and destination fields so a recycled cell cannot broadcast its previous
    	// slide's target, and clears Glide's request on the image so a late load does not land in
    	// the reused view.
    	super.clearBlockData();
        titleView.setText("");
        counterView.setText("");
    	url = "";
        destType = "";
    	line1 = "";
        imgUrl = "";
    	nextScreenTitle = "";
    	imgMd5 = "";
    	imageLogicalName = "";
        pauseAudio = false;

        Glide.with(this).clear(imageView);
    }

    public void clearText() {
        // Clears only the title; the counter keeps its text.
        titleView.setText("");
    }

    public void setCarouselController(CarouselBlockController carouselController) {
        this.carouselController = carouselController;
    }

    public void setImageLogicalName(String imageLogicalName){
        this.imageLogicalName = imageLogicalName;
    }

    public void loadImageFromCache(){
        // Does nothing without a controller or a logical name. imgUrl and imgMd5 are read at call
        // time together with the name, so set them first.
        if (carouselController != null && !TextUtils.isEmpty(imageLogicalName)) {
            VerticalUiController controller = carouselController.getFactory().verticalUi();
            LogFactory.get().i(VerticalViewCarouselCell.class, "CAROUSEL: loading = " + imageLogicalName);
            controller.checkAndLoadImage(imageLogicalName, imgUrl, imgMd5, imageView,
                    controller.getCarouselMasterAtlasCache(), null, null, true);
        }
    }

    public void showCaptions(boolean visible) {
        // GONE takes the caption box out of the layout, whereas INVISIBLE would keep its space.
        textBoxLayout.setVisibility(visible? VISIBLE: GONE);
    }
}
