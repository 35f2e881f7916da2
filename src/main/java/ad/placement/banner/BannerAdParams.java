/*
 * Banner-specific AdParams type that adds nothing to its parent.
 */
package ad.placement.banner;

import ad.common.AdParams;

public class BannerAdParams extends AdParams {
}
