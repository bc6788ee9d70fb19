/*
 * Wraps a JSONObject with getters that return a fallback instead of throwing when a key is absent
 * or holds JSON null. The one-argument forms fall back to "" for strings, -1 for numbers and false
 * for booleans. The two-argument forms return the caller's default instead. A value of the wrong
 * type still throws JSONException from the wrapped getter.
 */
package com.dravenex.carsafe.tools;

import org.json.JSONException;
import org.json.JSONObject;

public class MYJSONObject {
    private JSONObject mJSONObject;
    public MYJSONObject(JSONObject o){
        mJSONObject = o;
    }

    public String getString(String key) throws JSONException {
        if(!mJSONObject.has(key)){
            return "";
        }

        if(mJSONObject.get(key)==JSONObject.NULL){
            return "";
        }
        // The literal text "null" also counts as empty, so {"a":"null"} returns "" just like
        // {"a":null}.
        if(mJSONObject.getString(key).equals("null")){
            return "";
        }
        return mJSONObject.getString(key);
    }

    /**
     * -1 also marks a missing value, so a stored -1 can't be told apart from an absent key.
     * org.json converts numeric strings, so {"n":"5"} gives 5.
     */
    public int getInt(String key) throws JSONException {
        if(!mJSONObject.has(key)){
            return -1;
        }

        if(mJSONObject.get(key)==JSONObject.NULL){
            return -1;
        }
        return mJSONObject.getInt(key);
    }

    public double getDouble(String key) throws JSONException {
        if(!mJSONObject.has(key)){
            return -1;
        }

        if(mJSONObject.get(key)==JSONObject.NULL){
            return -1;
        }
        return mJSONObject.getDouble(key);
    }

    public long getLong(String key) throws JSONException {
        if(!mJSONObject.has(key)){
            return -1;
        }

        if(mJSONObject.get(key)==JSONObject.NULL){
            return -1;
        }
        return mJSONObject.getLong(key);
    }

    public boolean getBoolean(String key) throws JSONException {
        if(!mJSONObject.has(key)){
            return false;
        }

        if(mJSONObject.get(key)==JSONObject.NULL){
            return false;
        }
        return mJSONObject.getBoolean(key);
    }
    /**
     * Same checks as getBoolean(key) but with the caller's fallback; org.json also accepts the
     * strings "true" and "false".
     */
    public boolean getBoolean(String key,boolean def) throws JSONException {
        if(!mJSONObject.has(key)){
            return def;
        }

        if(mJSONObject.get(key)==JSONObject.NULL){
            return def;
        }
        return mJSONObject.getBoolean(key);
    }
    public String getString(String key,String def) throws JSONException {
        if(!mJSONObject.has(key)){
            return def;
        }

        if(mJSONObject.get(key)==JSONObject.NULL){
            return def;
        }
        // Applies the same "null" text rule as the one-argument getString, but returns def.
        if(mJSONObject.getString(key).equals("null")){
            return def;
        }
        return mJSONObject.getString(key);
    }

    public int getInt(String key,int def) throws JSONException {
        if(!mJSONObject.has(key)){
            return def;
        }

        if(mJSONObject.get(key)==JSONObject.NULL){
            return def;
        }
        return mJSONObject.getInt(key);
    }

    public double getDouble(String key,double def) throws JSONException {
        if(!mJSONObject.has(key)){
            return def;
        }

        if(mJSONObject.get(key)==JSONObject.NULL){
            return def;
        }
        return mJSONObject.getDouble(key);
    }

    public long getLong(String key,long def) throws JSONException {
        if(!mJSONObject.has(key)){
            return def;
        }

        if(mJSONObject.get(key)==JSONObject.NULL){
            return def;
        }
        return mJSONObject.getLong(key);
    }

}
