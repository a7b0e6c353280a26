// Stand-in for the remote-config SDK (not available here): supplies a configured text.
package sdk.config.provider;

public interface TextProvider {
    String getText();
}
