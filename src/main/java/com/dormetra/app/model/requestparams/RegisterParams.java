/*
 * Request fields for registration, extending BaseParams; Gson reads and writes each one under the
 * JSON key named in its SerializedName annotation.
 */
package com.dormetra.app.model.requestparams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterParams extends BaseParams{
    @Expose
    @SerializedName("mobile")
    public String mobile;

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("nick_name")
    public String nick_name;

    /**
     * Integer rather than int, so an unset user_type stays null instead of zero, and Gson by
     * default leaves null fields out of the JSON.
     */
    @Expose
    @SerializedName("user_type")
    public Integer user_type;

    @Expose
    @SerializedName("password")
    public String password;

}
