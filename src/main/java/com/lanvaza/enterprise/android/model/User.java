/*
 * Holds the account's id and email, which have no setters, and the profile fields name, phone,
 * website and avatar, which can be changed locally. Only deserialization or reflection fills the
 * id and the email. Gson maps each field to a JSON key of the same name, underscore included in
 * _id.
 */
package com.lanvaza.enterprise.android.model;

/**
 * The signed-in user, as /users/me and the login reply give it; stored under user_key.
 */
public class User {

    private String _id;
    private String name;
    private String email;
    private String phone;
    private String website;
    private String avatarUrl;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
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
