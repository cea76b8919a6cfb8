// Stand-in for the Alibaba NLS client's NlsRequest, renamed: the request's settings (none is read by the app's code).
package app.speech.nls.client.internal.config;

public class RequestSettings {
}
