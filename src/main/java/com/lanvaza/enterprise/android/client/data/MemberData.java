/*
 * Carries one list of addresses, which Gson writes under the key email; if the list is null, the
 * key is left out.
 */
package com.lanvaza.enterprise.android.client.data;

import java.util.List;

/**
 * Request body for adding members to an organization or a team, by their emails.
 */
public class MemberData {

    List<String> email;

    public void setEmail(List<String> email) {
        this.email = email;
    }
}
