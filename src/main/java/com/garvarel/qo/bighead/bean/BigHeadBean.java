/*
 * Carries the inputs for one composed big-head image: a photo file path, a drawable resource id
 * for the icon, and the tag text. BitMapUtils.syntheticImg reads these. Being Parcelable, the bean
 * can travel in Intents and Bundles.
 */
package com.garvarel.qo.bighead.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BigHeadBean implements Parcelable {

    private String BHImgPath;
    private int BHIcon;
    private String BHTagTxt;

    public String getBHImgPath() {
        return BHImgPath;
    }

    public void setBHImgPath(String BHImgPath) {
        this.BHImgPath = BHImgPath;
    }

    public int getBHIcon() {
        return BHIcon;
    }

    public void setBHIcon(int BHIcon) {
        this.BHIcon = BHIcon;
    }

    public String getBHTagTxt() {
        return BHTagTxt;
    }

    public void setBHTagTxt(String BHTagTxt) {
        this.BHTagTxt = BHTagTxt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.BHImgPath);
        dest.writeInt(this.BHIcon);
        dest.writeString(this.BHTagTxt);
    }

    public BigHeadBean() {
    }

    protected BigHeadBean(Parcel in) {
        this.BHImgPath = in.readString();
        this.BHIcon = in.readInt();
        this.BHTagTxt = in.readString();
    }

    /**
     * The framework looks this up by the name CREATOR to rebuild single beans and arrays of them
     * from a Parcel.
     */
    public static final Parcelable.Creator<BigHeadBean> CREATOR = new Parcelable.Creator<BigHeadBean>() {
        @Override
        public BigHeadBean createFromParcel(Parcel source) {
            return new BigHeadBean(source);
        }

        @Override
        public BigHeadBean[] newArray(int size) {
            return new BigHeadBean[size];
        }
    };
}
