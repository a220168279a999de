/*
 * Extends SmartMeterDetail with three float statistic values and carries them through a Parcel
 * after the parent's own data. The Parcel constructor calls super(in) before reading value1 to
 * value3, and writeToParcel calls super.writeToParcel before writing them, so both sides agree on
 * a parent-then-child order.
 */
package com.chinamobile.iot.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZhiLiuMoKuaiDetail extends SmartMeterDetail implements Parcelable {
    //统计参数1
    private float value1;
    //统计参数2
    private float value2;
    //统计参数3
    private float value3;

    /**
     * Package-private, so only code in the same package can create an empty instance.
     */
    ZhiLiuMoKuaiDetail() {
    }

    ZhiLiuMoKuaiDetail(Parcel in) {
        super(in);
        value1 = in.readFloat();
        value2 = in.readFloat();
        value3 = in.readFloat();
    }

    public static final Creator<ZhiLiuMoKuaiDetail> CREATOR = new Creator<ZhiLiuMoKuaiDetail>() {
        @Override
        public ZhiLiuMoKuaiDetail createFromParcel(Parcel in) {
            return new ZhiLiuMoKuaiDetail(in);
        }

        @Override
        public ZhiLiuMoKuaiDetail[] newArray(int size) {
            return new ZhiLiuMoKuaiDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(value1);
        dest.writeFloat(value2);
        dest.writeFloat(value3);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
