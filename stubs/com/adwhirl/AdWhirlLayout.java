// Stand-in for the AdWhirl SDK (not served by any registry here): the ad layout and its host callback.
package com.adwhirl;

public class AdWhirlLayout {
    public interface AdWhirlInterface {
        void adWhirlGeneric();
    }
}
