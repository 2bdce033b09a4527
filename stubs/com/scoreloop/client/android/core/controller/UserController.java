// Stand-in for the Scoreloop client SDK's user controller (outside code; the Scoreloop game server no longer exists).
// It acts on the session user.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.List;

public final class UserController extends Controller {
    private List<User> friends = new ArrayList<User>();

    public UserController(Observer observer) {
        super(observer);
    }

    // Logs the session in and loads the user with the friend list.
    public void loadUserAndFriends() {
        Session.getCurrent().logIn();
        friends = new ArrayList<User>(Session.getCurrent().getFriends());
        answer(null);
    }

    // Loads the user's details (balance and statistics stay in the session).
    public void loadUserDetails() {
        Session.getCurrent().logIn();
        answer(null);
    }

    // Saves the session user's login and email. The service refuses an empty or taken login and an
    // email without '@'.
    public void saveUser() {
        User me = Session.getCurrent().getUser();
        String login = me.getLogin();
        boolean taken = login == null || login.length() == 0;
        for (User user : Session.getCurrent().getUsers()) {
            taken |= user.getLogin().equalsIgnoreCase(login);
        }
        if (taken) {
            answer(new IllegalArgumentException("login not available: " + login));
        } else if (me.getEmail() != null && me.getEmail().length() > 0 && me.getEmail().indexOf('@') < 0) {
            answer(new IllegalArgumentException("invalid email: " + me.getEmail()));
        } else {
            answer(null);
        }
    }

    public List<User> getFriends() {
        return friends;
    }

    public void addFriend(User user) {
        if (!Session.getCurrent().getFriends().contains(user)) {
            Session.getCurrent().getFriends().add(user);
        }
    }

    public void removeFriend(User user) {
        Session.getCurrent().getFriends().remove(user);
    }
}
