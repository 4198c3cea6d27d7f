/*
 * Plain record of a category's index, name, description and classification held in public fields;
 * outside code must use the four-value constructor because the no-argument one is private.
 */
package ad.model;

public class CategoryItem {
    private CategoryItem() {
    }

    public String index;
    public String name;
    public String description;
    public String classification;

    public CategoryItem(String index, String name, String description, String classification) {
        this.index = index;
        this.name = name;
        this.description = description;
        this.classification = classification;
    }
}
