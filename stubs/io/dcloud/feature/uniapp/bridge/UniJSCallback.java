// Stand-in for the uni-app host's callback into JavaScript, which no registry reached here serves.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
