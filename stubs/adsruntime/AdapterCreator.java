// Stand-in for the Google Mobile Ads mediation adapter creator (outside code); there are no adapters.
package adsruntime;

public class AdapterCreator {
}
