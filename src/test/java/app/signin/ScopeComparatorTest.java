/*
 * Checks that ScopeComparator.INSTANCE orders Scope objects by their scope string. Three scopes
 * given out of order must come back alphabetical, read through scopeUri.
 */
package app.signin;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ScopeComparatorTest {

    @Test
    public void ordersScopesByTheirString() {
        List<Scope> scopes = new ArrayList<>(List.of(new Scope("profile"), new Scope("email"), new Scope("openid")));
        scopes.sort(ScopeComparator.INSTANCE);
        List<String> names = new ArrayList<>();
        for (Scope scope : scopes) {
            names.add(scope.scopeUri);
        }
        assertEquals(List.of("email", "openid", "profile"), names);
    }
}
