/*
 * Carries a referral code with its discount and bonus amounts as text, plus a usage count. It can
 * travel between Android components either as a Parcel or through Java serialization.
 */
package com.pellavio.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReferralInfo implements Parcelable, Serializable {
	/**
	 * String fields start as "" so a freshly built instance has no null values; an instance read
	 * from a Parcel gets whatever was written, which may be null.
	 */
	private String code = "";
	private String discount = "";
	private String maxDiscount = "";
	private String bonus = "";
	private String maxBonus = "";
	private int countUsage;

	public ReferralInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getBonus() {
		return bonus;
	}

	public String getCode() {
		return code;
	}

	public int getCountUsage() {
		return countUsage;
	}

	public String getDiscount() {
		return discount;
	}

	public String getMaxBonus() {
		return maxBonus;
	}

	public String getMaxDiscount() {
		return maxDiscount;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCountUsage(int countUsage) {
		this.countUsage = countUsage;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setMaxBonus(String maxBonus) {
		this.maxBonus = maxBonus;
	}

	public void setMaxDiscount(String maxDiscount) {
		this.maxDiscount = maxDiscount;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(code);
		out.writeString(discount);
		out.writeString(maxDiscount);
		out.writeString(bonus);
		out.writeString(maxBonus);
		out.writeInt(countUsage);
	}

	public ReferralInfo(Parcel in) {
		code = in.readString();
		discount = in.readString();
		maxDiscount = in.readString();
		bonus = in.readString();
		maxBonus = in.readString();
		countUsage = in.readInt();
	}

	/**
	 * Android looks up this static field by name to rebuild instances, so it must stay public,
	 * static and named CREATOR.
	 */
	public static final Parcelable.Creator<ReferralInfo> CREATOR = new Parcelable.Creator<ReferralInfo>() {
		public ReferralInfo createFromParcel(Parcel in) {
			return new ReferralInfo(in);
		}

		public ReferralInfo[] newArray(int size) {
			return new ReferralInfo[size];
		}
	};
}
