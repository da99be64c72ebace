/*
 * Stand-in for the ad service's request builder, which is not rebuilt.
 */
package unnamed;

public class AdRequestParamsBuilder {
    public AdRequestParams build() {
        return new AdRequestParams();
    }
}
