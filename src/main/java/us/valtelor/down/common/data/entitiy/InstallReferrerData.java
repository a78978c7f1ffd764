/*
 * Pairs an install referrer's source with its content; registration sends them as install_source
 * and install_content.
 */
package us.valtelor.down.common.data.entitiy;

public class InstallReferrerData {

    private String source;

    private String content;

    public InstallReferrerData(String source, String content) {
        this.source = source;
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public String getContent() {
        return content;
    }
}
