// Stand-in for the Scoreloop client SDK's user search controller (outside code; the Scoreloop game server no longer
// exists).
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.List;

public final class UserSearchController extends Controller {
    private List<User> users = new ArrayList<User>();

    public UserSearchController(Observer observer) {
        super(observer);
    }

    // The two set-up calls choose the search kind and its range; this stand-in knows one search, by
    // login, over all users.
    public void setLoginSearch() {
    }

    public void setAllUsersRange() {
    }

    // Searches the other users whose login holds the text, ignoring case. The service refuses an
    // empty search.
    public void search(String text) {
        String query = text.trim().toLowerCase();
        if (query.length() == 0) {
            answer(new IllegalArgumentException("empty search"));
            return;
        }
        users = new ArrayList<User>();
        for (User user : Session.getCurrent().getUsers()) {
            if (user.getLogin().toLowerCase().contains(query)) {
                users.add(user);
            }
        }
        answer(null);
    }

    public List<User> getUsers() {
        return users;
    }
}
