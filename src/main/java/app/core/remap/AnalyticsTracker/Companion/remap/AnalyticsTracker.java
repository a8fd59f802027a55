/*
 * Translates int values through fourteen independent channels, each made of one IndexTree and one
 * FlagSet joined by a translate method that overrides one from Companion. Callers fill a channel
 * with a put method, which adds a key-to-value mapping to the tree, and with a mark method, which
 * flags a non-negative value in the set. A translate call looks the value up in the tree first,
 * then checks the flag set, then falls back to the input, so a mapping always wins over a flag.
 * Because translate reads both structures, puts and marks for a channel can come in any order
 * relative to each other.
 */
package app.core.remap.AnalyticsTracker.Companion.remap;

import app.core.remap.Companion.AnalyticsTracker.FlagSet;
import app.core.remap.Companion.AnalyticsTracker.IndexTree;

/**
 * Holds pairs of int mapping tables and flag sets. Each translate method returns the
 * mapped value if one was put, -1 if the value was marked in its flag set, or else
 * the value unchanged.
 */
public class AnalyticsTracker extends Companion {
    /**
     * Mapping tables, one per translate method of the same name; here each is filled only by its
     * own put method, though the fields are public and can be reached directly.
     */
    public final IndexTree alpha = new IndexTree();
    public final IndexTree beta = new IndexTree();
    public final IndexTree gamma = new IndexTree();
    public final IndexTree delta = new IndexTree();
    public final IndexTree epsilon = new IndexTree();
    public final IndexTree zeta = new IndexTree();
    public final IndexTree eta = new IndexTree();
    public final IndexTree theta = new IndexTree();
    public final IndexTree iota = new IndexTree();
    public final IndexTree kappa = new IndexTree();
    public final IndexTree lambda = new IndexTree();
    public final IndexTree mu = new IndexTree();
    public final IndexTree nu = new IndexTree();
    public final IndexTree xi = new IndexTree();
    /**
     * Flag sets, each checked by exactly one translate method, and the pairing does not follow
     * declaration order: omicron serves alpha, pi beta, rho gamma, sigma delta, tau epsilon,
     * upsilon zeta, phi eta, chi theta, psi iota, omega kappa, aleph lambda, bet mu, gimel nu and
     * dalet xi.
     */
    public final FlagSet omicron = new FlagSet();
    public final FlagSet pi = new FlagSet();
    public final FlagSet rho = new FlagSet();
    public final FlagSet sigma = new FlagSet();
    public final FlagSet tau = new FlagSet();
    public final FlagSet upsilon = new FlagSet();
    public final FlagSet phi = new FlagSet();
    public final FlagSet chi = new FlagSet();
    public final FlagSet psi = new FlagSet();
    public final FlagSet omega = new FlagSet();
    public final FlagSet aleph = new FlagSet();
    public final FlagSet bet = new FlagSet();
    public final FlagSet gimel = new FlagSet();
    public final FlagSet dalet = new FlagSet();

    /**
     * Worked example: after putEta(5, 9) and markPhi(7), translateEta(5) gives 9, translateEta(7)
     * gives -1, translateEta(8) gives 8, and translateEta(-3) misses the tree, skips the flag
     * check and gives -3.
     */
    @Override
    public int translateEta(int value) {
        // A hit gives a non-negative position, which valueAt then reads; any negative result means
        // no mapping exists.
        int index = eta.findIndex(value);
        if (index >= 0) return eta.valueAt(index);
        // The value >= 0 test matches the guard in the mark methods, so negative inputs never
        // reach contains and pass through unless mapped. A result of -1 is ambiguous, since it
        // also comes back for an unmapped input of -1 or for a key that was put to map to -1.
        if (value >= 0 && phi.contains(value)) return -1;
        return value;
    }

    /**
     * Negative values are dropped silently, so they can never be flagged; gimel is read only by
     * translateNu.
     */
    public void markGimel(int value) {
        if (value < 0)
            return;
        gimel.setFlag(value, true);
    }

    @Override
    public int translateBeta(int value) {
        int index = beta.findIndex(value);
        if (index >= 0) return beta.valueAt(index);
        if (value >= 0 && pi.contains(value)) return -1;
        return value;
    }

    /**
     * Put methods write straight through to the tree with no range check, so negative keys and
     * values are accepted, and a key mapped here overrides any flag set for it.
     */
    public void putBeta(int key, int value) {
        beta.put(key, value);
    }

    public void putKappa(int key, int value) {
        kappa.put(key, value);
    }

    public void putDelta(int key, int value) {
        delta.put(key, value);
    }

    public void markUpsilon(int value) {
        if (value < 0)
            return;
        upsilon.setFlag(value, true);
    }

    @Override
    public int translateTheta(int value) {
        int index = theta.findIndex(value);
        if (index >= 0) return theta.valueAt(index);
        if (value >= 0 && chi.contains(value)) return -1;
        return value;
    }

    public void markRho(int value) {
        if (value < 0)
            return;
        rho.setFlag(value, true);
    }

    public void markAleph(int value) {
        if (value < 0)
            return;
        aleph.setFlag(value, true);
    }

    public void putEta(int key, int value) {
        eta.put(key, value);
    }

    /**
     * Looks up lambda but falls back to aleph, which only markAleph fills.
     */
    @Override
    public int translateLambda(int value) {
        int index = lambda.findIndex(value);
        if (index >= 0) return lambda.valueAt(index);
        if (value >= 0 && aleph.contains(value)) return -1;
        return value;
    }

    public void putMu(int key, int value) {
        mu.put(key, value);
    }

    public void markBet(int value) {
        if (value < 0)
            return;
        bet.setFlag(value, true);
    }

    public void markChi(int value) {
        if (value < 0)
            return;
        chi.setFlag(value, true);
    }

    public void markPhi(int value) {
        if (value < 0)
            return;
        phi.setFlag(value, true);
    }

    @Override
    public int translateZeta(int value) {
        int index = zeta.findIndex(value);
        if (index >= 0) return zeta.valueAt(index);
        if (value >= 0 && upsilon.contains(value)) return -1;
        return value;
    }

    public void markOmicron(int value) {
        if (value < 0)
            return;
        omicron.setFlag(value, true);
    }

    public void markPi(int value) {
        if (value < 0)
            return;
        pi.setFlag(value, true);
    }

    /**
     * kappa falls back to omega, marked by markOmega, while putKappa supplies its mappings.
     */
    @Override
    public int translateKappa(int value) {
        int index = kappa.findIndex(value);
        if (index >= 0) return kappa.valueAt(index);
        if (value >= 0 && omega.contains(value)) return -1;
        return value;
    }

    public void putIota(int key, int value) {
        iota.put(key, value);
    }

    public void putEpsilon(int key, int value) {
        epsilon.put(key, value);
    }

    @Override
    public int translateIota(int value) {
        int index = iota.findIndex(value);
        if (index >= 0) return iota.valueAt(index);
        if (value >= 0 && psi.contains(value)) return -1;
        return value;
    }

    public void putXi(int key, int value) {
        xi.put(key, value);
    }

    /**
     * Same three-step order as the other translators, so a putXi for a value overrides a markDalet
     * for it.
     */
    @Override
    public int translateXi(int value) {
        int index = xi.findIndex(value);
        if (index >= 0) return xi.valueAt(index);
        if (value >= 0 && dalet.contains(value)) return -1;
        return value;
    }

    public void putLambda(int key, int value) {
        lambda.put(key, value);
    }

    @Override
    public int translateGamma(int value) {
        int index = gamma.findIndex(value);
        if (index >= 0) return gamma.valueAt(index);
        if (value >= 0 && rho.contains(value)) return -1;
        return value;
    }

    public void putZeta(int key, int value) {
        zeta.put(key, value);
    }

    @Override
    public int translateDelta(int value) {
        int index = delta.findIndex(value);
        if (index >= 0) return delta.valueAt(index);
        if (value >= 0 && sigma.contains(value)) return -1;
        return value;
    }

    @Override
    public int translateMu(int value) {
        int index = mu.findIndex(value);
        if (index >= 0) return mu.valueAt(index);
        if (value >= 0 && bet.contains(value)) return -1;
        return value;
    }

    public void markDalet(int value) {
        if (value < 0)
            return;
        dalet.setFlag(value, true);
    }

    public void putTheta(int key, int value) {
        theta.put(key, value);
    }

    public void markTau(int value) {
        if (value < 0)
            return;
        tau.setFlag(value, true);
    }

    /**
     * nu takes its flags from gimel, filled by markGimel.
     */
    @Override
    public int translateNu(int value) {
        int index = nu.findIndex(value);
        if (index >= 0) return nu.valueAt(index);
        if (value >= 0 && gimel.contains(value)) return -1;
        return value;
    }

    public void markSigma(int value) {
        if (value < 0)
            return;
        sigma.setFlag(value, true);
    }

    public void markOmega(int value) {
        if (value < 0)
            return;
        omega.setFlag(value, true);
    }

    /**
     * epsilon takes its flags from tau, so a value passed to markTau and never to putEpsilon
     * yields -1 here.
     */
    @Override
    public int translateEpsilon(int value) {
        int index = epsilon.findIndex(value);
        if (index >= 0) return epsilon.valueAt(index);
        if (value >= 0 && tau.contains(value)) return -1;
        return value;
    }

    public void putNu(int key, int value) {
        nu.put(key, value);
    }

    public void putAlpha(int key, int value) {
        alpha.put(key, value);
    }

    public void markPsi(int value) {
        if (value < 0)
            return;
        psi.setFlag(value, true);
    }

    public void putGamma(int key, int value) {
        gamma.put(key, value);
    }

    /**
     * alpha pairs with omicron; translating 0 after only markOmicron(0) gives -1, since zero
     * passes the non-negative test.
     */
    @Override
    public int translateAlpha(int value) {
        int index = alpha.findIndex(value);
        if (index >= 0) return alpha.valueAt(index);
        if (value >= 0 && omicron.contains(value)) return -1;
        return value;
    }
}
