/*
 * Holds one searchable place: names, address codes, a free-text info string, coordinates with
 * accuracy and altitude, a world flag and a TypePoi. It moves between components through Android's
 * Parcel, where the constructor reads fields in exactly the order writeToParcel writes them. It
 * converts to and from text through toJSON and fromJSON, and toString reuses toJSON. Identity is
 * by coordinates alone, so sets and maps of places collapse entries at the same point. Neither
 * path carries every field: the parcel skips typePoi and the JSON skips isWorld.
 */
package com.renlenix.streetscenes.ui.map.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

public class PoiBean implements Parcelable {
    private String name;
    private String address;
    private String uid;
    private String city;
    private String adcode;
    private String typeCode;
    private String typeDes;
    private String info;
    private double accuracy;
    private double altitude;
    private double latitude;
    private double longitude;
    /**
     * PoiSearcher sets this from its world argument for each bean it builds.
     */
    private boolean isWorld;
    /**
     * Not parcelled, so a bean rebuilt from a Parcel has typePoi null, and toJSON then leaves the
     * typePoi key out.
     */
    private TypePoi typePoi;

    /**
     * Must read the eight strings, four doubles and the flag byte in the same order writeToParcel
     * writes them; reordering or adding a field on one side only shifts every later value.
     */
    protected PoiBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        uid = in.readString();
        city = in.readString();
        adcode = in.readString();
        typeCode = in.readString();
        typeDes = in.readString();
        info = in.readString();
        accuracy = in.readDouble();
        altitude = in.readDouble();
        latitude = in.readDouble();
        longitude = in.readDouble();
        isWorld = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(uid);
        dest.writeString(city);
        dest.writeString(adcode);
        dest.writeString(typeCode);
        dest.writeString(typeDes);
        dest.writeString(info);
        dest.writeDouble(accuracy);
        dest.writeDouble(altitude);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeByte((byte) (isWorld ? 1 : 0));
    }

    /**
     * Android looks up this static field by name to rebuild beans from a Parcel; newArray backs
     * creation of typed arrays.
     */
    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            return new PoiBean(in);
        }

        @Override
        public PoiBean[] newArray(int size) {
            return new PoiBean[size];
        }
    };

    /**
     * toJSON throws when any double is NaN or infinite, which org.json rejects; the fallback is
     * then Object's class-and-hash text.
     */
    @Override
    public String toString() {
        try {
            return toJSON().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.toString();
    }

    /**
     * Leaves strings and typePoi null, doubles 0 and isWorld false until setters or fromJSON fill
     * them.
     */
    public PoiBean() {
    }

    /**
     * Two places are equal when latitude and longitude match exactly, whatever their names;
     * hashCode follows the same two values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PoiBean)) return false;
        PoiBean poiBean = (PoiBean) o;
        return poiBean.getLatitude() == getLatitude() && poiBean.getLongitude() == getLongitude();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLatitude(), getLongitude());
    }

    /**
     * Missing keys become empty strings and 0 for the doubles. isWorld is neither read nor
     * written in JSON, so it stays at its current value.
     */
    public void fromJSON(JSONObject jsonObject) {
        this.name = jsonObject.optString("name");
        this.typeCode = jsonObject.optString("typeCode");
        this.typeDes = jsonObject.optString("typeDes");
        this.address = jsonObject.optString("address");
        this.uid = jsonObject.optString("uid");
        this.city = jsonObject.optString("city");
        this.adcode = jsonObject.optString("adcode");
        this.info = jsonObject.optString("info");
        this.accuracy = jsonObject.optDouble("accuracy", 0);
        this.altitude = jsonObject.optDouble("altitude", 0);
        this.latitude = jsonObject.optDouble("latitude", 0);
        this.longitude = jsonObject.optDouble("longitude", 0);
        // optInt gives 0 when the key is absent or not numeric, so JSON written while typePoi was
        // null hands 0 to TypePoi.fromInt.
        this.typePoi = TypePoi.fromInt(jsonObject.optInt("typePoi"));
    }

    public double getAccuracy() {
        return this.accuracy;
    }

    public String getAdcode() {
        TextUtils.isEmpty(this.adcode);
        return this.adcode;
    }

    public String getAddress() {
        return this.address;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public String getCity() {
        return this.city;
    }

    public String getInfo() {
        return this.info;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getName() {
        return this.name;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public String getTypeDes() {
        return this.typeDes;
    }

    public TypePoi getTypePoi() {
        return this.typePoi;
    }

    public String getUid() {
        return this.uid;
    }

    public boolean isWorld() {
        return this.isWorld;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * Only setAdcode, setTypeCode, setTypeDes and setWorld return this for chaining; the other
     * setters return void.
     */
    public PoiBean setAdcode(String adcode) {
        this.adcode = adcode;
        return this;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PoiBean setTypeCode(String typeCode) {
        this.typeCode = typeCode;
        return this;
    }

    public PoiBean setTypeDes(String typeDes) {
        this.typeDes = typeDes;
        return this;
    }

    public void setTypePoi(TypePoi typePoi) {
        this.typePoi = typePoi;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public PoiBean setWorld(boolean isWorld) {
        this.isWorld = isWorld;
        return this;
    }

    /**
     * Writes each string and double under its field name, and typePoi as its integer only when
     * set; fromJSON reads the same keys, so the two methods must change together.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", this.name);
        jsonObject.put("typeDes", this.typeDes);
        jsonObject.put("typeCode", this.typeCode);
        jsonObject.put("address", this.address);
        jsonObject.put("uid", this.uid);
        jsonObject.put("city", this.city);
        jsonObject.put("adcode", this.adcode);
        jsonObject.put("info", this.info);
        jsonObject.put("accuracy", this.accuracy);
        jsonObject.put("altitude", this.altitude);
        jsonObject.put("latitude", this.latitude);
        jsonObject.put("longitude", this.longitude);
        TypePoi typePoi = this.typePoi;
        if (typePoi != null) {
            jsonObject.put("typePoi", typePoi.getInt());
        }
        return jsonObject;
    }
}
