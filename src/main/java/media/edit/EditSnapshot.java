/*
 * Holds an edit layer view that has been detached from its parent, together with the media path it
 * belongs to.
 */
package media.edit;

public class EditSnapshot {
    public MediaEditLayerView editLayer;
    public String path;

    public MediaEditLayerView getEditLayer() {
        return editLayer;
    }

    public void setEditLayer(MediaEditLayerView editLayer) {
        this.editLayer = editLayer;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
