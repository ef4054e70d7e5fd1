/*
 * Carries the four editable profile fields, with getters so a screen can read back what it set.
 * Gson serializes the fields by name, so renaming one changes the JSON key the server receives.
 * Unset fields stay null and are omitted.
 */
package com.lanvaza.enterprise.android.client.data;

/**
 * Request body for updateUserInfo: the profile fields the user may change.
 */
public class UserData {

    String name;
    String phone;
    String website;
    String avatarUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
