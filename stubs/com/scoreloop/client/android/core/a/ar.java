// Stand-in for the Scoreloop client SDK's user search controller (outside code; the Scoreloop game server no longer
// exists).
package com.scoreloop.client.android.core.a;

import com.scoreloop.client.android.core.b.ad;
import com.scoreloop.client.android.core.b.x;

import java.util.ArrayList;
import java.util.List;

public final class ar extends Controller {
    private List<ad> users = new ArrayList<ad>();

    public ar(Observer observer, byte unused) {
        super(observer);
    }

    // The two set-up calls choose the search kind and its range; this stand-in knows one search, by
    // login, over all users.
    public void a() {
    }

    public void b() {
    }

    // Searches the other users whose login holds the text, ignoring case. The service refuses an
    // empty search.
    public void a(String text) {
        String query = text.trim().toLowerCase();
        if (query.length() == 0) {
            answer(new IllegalArgumentException("empty search"));
            return;
        }
        users = new ArrayList<ad>();
        for (ad user : x.a().getUsers()) {
            if (user.i().toLowerCase().contains(query)) {
                users.add(user);
            }
        }
        answer(null);
    }

    public List<ad> getUsers() {
        return users;
    }
}
