/*
 * The modify screen keys these by url and sends back the id of each one whose photo was removed.
 */
package alsarex.com.samodule.index.tab.self_check.detail.dao;

import java.io.Serializable;

/**
 * An image of an item, as the server sends it: its id and the address it is loaded from.
 */
public class SubmitFile implements Serializable {
    private Integer id;
    private String url;

    public Integer getId() { return id; }
    public String getUrl() { return url; }
}
