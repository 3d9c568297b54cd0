// Stand-in for the uni-app runtime: the base class of a native plug-in module.
package io.dcloud.feature.uniapp.common;

public class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
