/*
 * Holds a native ad's assets as public fields: text, images, rating, logo, video controller and
 * extras. It also holds flags saying whether impression recording and click handling are
 * overridden.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.tl;

import java.util.List;

import app.ads.model.VideoController;

public abstract class AdAssets {

    public List images;

    public String headline;
    public String callToAction;
    public Double starRating;
    public String store;
    public String price;
    public String body;
    public String advertiser;
    public VideoController videoController;

    public tl logo;

    public Bundle extras;
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;

    public Object tag;
}
