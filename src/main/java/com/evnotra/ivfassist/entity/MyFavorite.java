/*
 * Holds one favorite entry of the user with its owner, target id and type, title and description,
 * as filled from JSON.
 */
package com.evnotra.ivfassist.entity;

public class MyFavorite implements JsonTag {

	private static final long serialVersionUID = 1L;
	public int favid;
	public int uid;
	public int id;
	public String idtype;
	public int spaceuid;
	public String title;
	public String description;
	public String dateline;
	public String userName;

    /**
     * Lists every field for logging.
     */
    @Override
    public String toString() {
        return "MyFavorite [favid=" + favid + ", uid=" + uid + ", id=" + id
                + ", idtype=" + idtype + ", spaceuid=" + spaceuid + ", title="
                + title + ", description=" + description + ", dateline="
                + dateline + ", userName=" + userName + "]";
    }
}
