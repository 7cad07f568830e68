package com.velriria.forklift.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * One of my listings. type "0" on sale, "1" sold. Parcelled as its JSON.
 */
public class MyCarListBean implements Parcelable {
    public String id;
    public String type;
    public String name;
    public String price;
    public String year;
    public String content;
    public String address;
    public String provinceName;
    public String cityName;
    public String addtime_format;
    public String isensure;
    public int count;
    public int pic_img_count;
    public List<PicImg> pic_img;
    public PicfmidImg picfmid_img;
    public List<VideoListBean> videoList;

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) { dest.writeString(new Gson().toJson(this)); }

    public static final Creator<MyCarListBean> CREATOR = new Creator<MyCarListBean>() {
        public MyCarListBean createFromParcel(Parcel in) { return new Gson().fromJson(in.readString(), MyCarListBean.class); }
        public MyCarListBean[] newArray(int size) { return new MyCarListBean[size]; }
    };
}
