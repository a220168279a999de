/*
 * Backs a smart-meter detail screen with observable fields for data binding, a meter switch flow
 * and an install-photo viewer. Switching first asks for confirmation in a dialog, then runs
 * SmartMeterSwitchUseCase behind a progress dialog. If the user backs out or the call fails, the
 * switch is flipped back, and the shared autoSwitch flag makes the next switchMeter call skip its
 * dialog. Install photos come from LoadSmartMeterDetailUseCase and go into a
 * MessagePicturesLayout, which must be set beforehand. Tapping a thumbnail opens them full size in
 * an ImageWatcher that loads images through Glide.
 */
package com.chinamobile.iot.smartmeter.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import byc.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chinamobile.iot.domain.GetUploadFileUseCase;
import com.chinamobile.iot.domain.LoadSmartMeterDetailUseCase;
import com.chinamobile.iot.domain.SmartMeterSwitchUseCase;
import com.chinamobile.iot.domain.model.ApiResult;
import com.chinamobile.iot.domain.model.SmartMeterDetail;
import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.util.Utils;
import com.chinamobile.iot.smartmeter.view.activity.ViewInstallPictureActivity;
import com.chinamobile.iot.smartmeter.view.widget.MessagePicturesLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDetailViewModel extends LoadingViewModel {
    public ObservableField<String> obsSn = new ObservableField("");

    public ObservableBoolean obsEnabled = new ObservableBoolean();
    public ObservableField<String> obsHighEnergyStatus = new ObservableField<>();

    public ObservableField<String> obsResName = new ObservableField<>();
    public ObservableField<String> obsType = new ObservableField<>();
    public ObservableField<String> obsRate = new ObservableField<>();
    public ObservableField<String> obsReadInterval = new ObservableField<>();
    public ObservableField<String> obsOffLine = new ObservableField<>();
    public ObservableBoolean obsIsOnLine = new ObservableBoolean();
    public ObservableField<String> obsSignal = new ObservableField<>();
    public ObservableField<String> obsIp = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableBoolean obsShowImage = new ObservableBoolean(false);
    public ObservableBoolean obsIsLowSignal = new ObservableBoolean(false);
    public ObservableFloat obsValue = new ObservableFloat();

    protected SmartMeterSwitchUseCase switchUseCase;
    protected LoadSmartMeterDetailUseCase getMeterDetailUseCase;

    public ObservableFloat getObsValue() {
        return obsValue;
    }

    protected GetUploadFileUseCase getUploadFileUseCase;

    /**
     * Creates the upload use case lazily on first call, so it exists again even after
     * deinitViewModel has cleared it.
     */
    public GetUploadFileUseCase getGetUploadFileUseCase() {
        if (getUploadFileUseCase == null) {
            getUploadFileUseCase = new GetUploadFileUseCase(activity);
        }
        return getUploadFileUseCase;
    }


    protected SmartMeterDetail meter = new SmartMeterDetail();
    /**
     * Holds at most one switching dialog; it is null whenever no dialog is showing.
     */
    protected ProgressDialog switchingDialog;

    /**
     * Set to true just before the code flips the switch back itself, so that a switchMeter call
     * caused by that flip skips the confirmation dialog and clears the flag.
     */
    protected boolean autoSwitch;
    protected ImageView photoView;
    protected String locImgPath;

    protected ImageWatcher vImageWatcher;

    /**
     * Looks up the platform "status_bar_height" dimension and returns -1 when the resource id is
     * not found.
     */
    private int getStatusBarHeight() {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : -1;
    }

    public void dismissSwitchDialog() {
        if (switchingDialog != null) {
            switchingDialog.dismiss();
            switchingDialog = null;
        }
    }

    /**
     * The null check stops a second dialog from stacking. The arguments make the dialog
     * non-indeterminate and cancelable.
     */
    public void showSwitchDialog() {
        if (switchingDialog == null) {
            switchingDialog = ProgressDialog.show(activity, "",
                    activity.getString(R.string.meter_switching_dialog_msg), false, true);
        }
    }

    public SmartMeterDetail getMeter() {
        return meter;
    }

    /**
     * The activity must implement ImageWatcher.OnPictureLongPressListener, because it is cast to
     * that type here and the cast fails otherwise.
     */
    public BaseDetailViewModel(Activity activity) {
        super(activity);
        this.switchUseCase = new SmartMeterSwitchUseCase(activity);
        this.getMeterDetailUseCase = new LoadSmartMeterDetailUseCase(activity);
        final int[] dimension = Utils.getWindowDimension(activity);
        vImageWatcher = ImageWatcher.Helper.with(activity)
                .setTranslucentStatus(getStatusBarHeight())
                .setErrorImageRes(R.drawable.ic_load_img_fail)
                .setOnPictureLongPressListener((ImageWatcher.OnPictureLongPressListener) activity)
                .setHintMode(1)
                .setLoader(new ImageWatcher.Loader() {
                               @Override
                               public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
                                   // Decodes each image at the window size as ARGB_8888, with
                                   // loading and error placeholders.
                                   RequestOptions options = new RequestOptions();
                                   options.placeholder(R.drawable.img_loading);
                                   options.error(R.drawable.ic_load_img_fail);
                                   options.override(dimension[0], dimension[1]);
                                   options.format(DecodeFormat.PREFER_ARGB_8888);
                                   Glide.with(context)
                                           .asBitmap()
                                           .load(url)
                                           .apply(options)
                                           .into(new SimpleTarget<Bitmap>() {
                                               @Override
                                               public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                   lc.onResourceReady(resource);
                                               }

                                               @Override
                                               public void onLoadStarted(@Nullable Drawable placeholder) {
                                                   lc.onLoadStarted(placeholder);
                                               }

                                               @Override
                                               public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                   lc.onLoadFailed(errorDrawable);
                                               }
                                           });

                               }
                           }
                ).

                        create();
    }

    /**
     * isChecked is the switch's new state, which picks the "on" or "off" confirmation text. OK
     * sends the request, while Cancel and dismissing the dialog both revert the switch.
     */
    public void switchMeter(final View v, final boolean isChecked) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(activity);
        final String mesg;
        if (isChecked) {
            mesg = activity.getString(R.string.switch_on_meter_status, meter.getSn());
        } else {
            mesg = activity.getString(R.string.switch_off_meter_status, meter.getSn());
        }
        builder.setMessage(mesg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        final Switch sw = (Switch) v;
                        showSwitchDialog();
                        // Reads the switch's state when OK is pressed, not isChecked, and sends 1
                        // for on and 0 for off.
                        switchUseCase.setRequest(meter.getSn(), sw.isChecked() ? 1 : 0);
                        switchUseCase.execute(new ApiSubscriber<ApiResult>() {
                            @Override
                            public void onNext(ApiResult result) {
                                dismissSwitchDialog();
                                autoSwitch = false;
                                Toast.makeText(activity, R.string.switch_status_success, Toast.LENGTH_SHORT).show();
                                // The local meter model is updated only after the server confirms
                                // the change.
                                meter.setEnabled(sw.isChecked());

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Sets the flag before setChecked, so that a re-entry caused by
                                // the revert skips the dialog.
                                autoSwitch = true;
                                ((Switch) v).setChecked(!isChecked);
                                dismissSwitchDialog();
                            }
                        });

                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                autoSwitch = true;
                                ((Switch) v).setChecked(!isChecked);
                            }
                        }
                )
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                autoSwitch = true;
                                ((Switch) v).setChecked(!isChecked);
                            }
                        }
                );
        // When autoSwitch is set, this call came from a programmatic revert. No dialog is shown
        // and the flag is consumed, so the next user toggle prompts again.
        if (!autoSwitch) {
            builder.show();
        } else {
            autoSwitch = false;
        }
    }


    /**
     * Fetches the detail again by SN and device type, but only uses the photo list from the
     * response.
     */
    public void refreshImgLists() {
        getMeterDetailUseCase.setSn(meter.getSn());
        getMeterDetailUseCase.setDeviceType(meter.getMeterType());
        getMeterDetailUseCase.execute(new ApiSubscriber<SmartMeterDetail>() {
            @Override
            public void onNext(SmartMeterDetail smartMeter) {
                // A null list in the response keeps the stored URLs, but it is still passed to
                // loadInstallPhoto, which then shows the single photo view.
                if (smartMeter.getInstallPhotoUrl() != null)
                    meter.setInstallPhotoUrl(smartMeter.getInstallPhotoUrl());

                loadInstallPhoto(smartMeter.getInstallPhotoUrl());
            }
        });
    }

    /**
     * Requires setPictureLayout and setPhotoView to have been called. A non-empty list shows the
     * picture grid and hides photoView, while a null or empty list does the opposite. The same
     * list is passed to both arguments of set.
     */
    public void loadInstallPhoto(ArrayList urlList) {
        ArrayList<String> thumbnailUrlArrayList = new ArrayList<>();
        ArrayList<String> originalUrlArrayList = new ArrayList<>();
        if (urlList != null && urlList.size() > 0) {
            pictureLayout.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
        } else {
            pictureLayout.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
        }
        pictureLayout.set(urlList, urlList);
    }

    public View.OnClickListener getClickPhoto() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A local image path takes priority over the remote URL list. If neither exists,
                // the activity starts with no photo extra.
                Intent intent = new Intent(activity, ViewInstallPictureActivity.class);
                if (!TextUtils.isEmpty(locImgPath)) {
                    intent.putExtra("key_install_photo_url", locImgPath);
                } else if (meter.getInstallPhotoUrl() != null && meter.getInstallPhotoUrl().size() > 0) {
                    intent.putStringArrayListExtra("key_install_photo_url", meter.getInstallPhotoUrl());
                }
                activity.startActivity(intent);
            }
        };
    }

    /**
     * Returns 1 for offline, 2 for high-energy status and 0 otherwise; a null meter also gives 0.
     * Offline wins, so an offline meter with high-energy status 1 still returns 1.
     */
    public int getTitleStatus() {
        if ((meter != null && !meter.isOnline()))
            return 1;
        else if (meter != null && meter.getHighEnergyStatus() == 1)
            return 2;
        return 0;
    }

    @Override
    public void deinitViewModel() {
        // Unsubscribes and clears each use case. The switch and detail use cases are not
        // recreated, so switchMeter and refreshImgLists must not run after this.
        if (getMeterDetailUseCase != null) {
            getMeterDetailUseCase.unsubscribe();
            getMeterDetailUseCase = null;
        }
        if (switchUseCase != null) {
            switchUseCase.unsubscribe();
            switchUseCase = null;
        }
        if (getUploadFileUseCase != null) {
            getUploadFileUseCase.unsubscribe();
            getUploadFileUseCase = null;
        }
    }

    public void setPhotoView(ImageView photoView) {
        this.photoView = photoView;
    }

    public String getLocImgPath() {
        return locImgPath;
    }

    public void setLocImgPath(String locImgPath) {
        this.locImgPath = locImgPath;
    }

    protected String sn;

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Input that does not parse leaves the strength at 0, so it counts as low. For example, "abc"
     * gives 0, which is low; "10" is low; "15" is not. The raw string is shown either way.
     */
    public void setSignal(String signal) {
        int signalStrength = 0;
        try {
            signalStrength = Integer.parseInt(signal);
        } catch (Exception e) {
        }
        obsIsLowSignal.set(signalStrength <= 10);
        obsSignal.set(signal);
    }

    public void onThumbPictureClick(ImageView imageView, List<ImageView> imageViews, List<String> urlList) {

        // The thumbnail views serve as the zoom source, and urlList holds the full-size images to
        // display.
        vImageWatcher.show(imageView,/* thumbnail*/
                imageViews,/* thumbnail*/
                urlList /* original*/);

    }

    /**
     * The activity must implement MessagePicturesLayout.Callback, since it is cast to that type
     * here.
     */
    public void setPictureLayout(MessagePicturesLayout pictureLayout) {
        pictureLayout.setCallback((MessagePicturesLayout.Callback) activity);
        this.pictureLayout = pictureLayout;
    }

    public ImageWatcher getImageWatcher() {
        return vImageWatcher;
    }

    protected MessagePicturesLayout pictureLayout;


    /**
     * Shows whole rates without a decimal part. The rate is scaled by 10000, truncated, and the
     * integer part times 10000 is subtracted. For 2.0 that gives 20000 - 20000 = 0, so the text is
     * "2". For 2.5 it gives 25000 - 20000 = 5000, so the text is "2.5". Digits beyond the fourth
     * decimal place do not count.
     */
    public void setRate(float rate) {
        final int intRate = (int) rate;
        final float p = (float) ((int) (100 * 100 * rate) - intRate * 10000);
        if (p == 0)
            obsRate.set(String.valueOf(intRate));
        else {
            obsRate.set(String.valueOf(rate));
        }
    }
}
