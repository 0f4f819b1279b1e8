// Stand-in for Baidu's native ad request options (com.baidu.mobad.feeds.RequestParameters), which
// cannot be had here.
package com.baidu.mobad.feeds;

public class RequestParameters {
    public final boolean confirmDownloading;

    RequestParameters(boolean confirmDownloading) {
        this.confirmDownloading = confirmDownloading;
    }

    public static class Builder {
        private boolean confirmDownloading;

        public Builder confirmDownloading(boolean confirm) {
            this.confirmDownloading = confirm;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(confirmDownloading);
        }
    }
}
