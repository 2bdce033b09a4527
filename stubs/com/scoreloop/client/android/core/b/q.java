// Stand-in for the Scoreloop client SDK's money amount (outside code; the Scoreloop game server no longer exists).
package com.scoreloop.client.android.core.b;

import java.math.BigDecimal;

public final class q {
    private final BigDecimal amount;

    // The amount in hundredths of the currency unit.
    public q(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal b() {
        return amount;
    }
}
