// Stand-in for the Scoreloop client SDK's user controller (outside code; the Scoreloop game server no longer exists).
// It acts on the session user.
package com.scoreloop.client.android.core.a;

import com.scoreloop.client.android.core.b.ad;
import com.scoreloop.client.android.core.b.x;

import java.util.ArrayList;
import java.util.List;

public final class ah extends Controller {
    private List<ad> friends = new ArrayList<ad>();

    public ah(Observer observer) {
        super(observer);
    }

    // Logs the session in and loads the user with the friend list.
    public void d() {
        x.a().logIn();
        friends = new ArrayList<ad>(x.a().getFriends());
        answer(null);
    }

    // Loads the user's details (balance and statistics stay in the session).
    public void m() {
        x.a().logIn();
        answer(null);
    }

    // Saves the session user's login and email. The service refuses an empty or taken login and an
    // email without '@'.
    public void o() {
        ad me = x.a().h();
        String login = me.i();
        boolean taken = login == null || login.length() == 0;
        for (ad user : x.a().getUsers()) {
            taken |= user.i().equalsIgnoreCase(login);
        }
        if (taken) {
            answer(new IllegalArgumentException("login not available: " + login));
        } else if (me.h() != null && me.h().length() > 0 && me.h().indexOf('@') < 0) {
            answer(new IllegalArgumentException("invalid email: " + me.h()));
        } else {
            answer(null);
        }
    }

    public List<ad> getFriends() {
        return friends;
    }

    public void addFriend(ad user) {
        if (!x.a().getFriends().contains(user)) {
            x.a().getFriends().add(user);
        }
    }

    public void removeFriend(ad user) {
        x.a().getFriends().remove(user);
    }
}
