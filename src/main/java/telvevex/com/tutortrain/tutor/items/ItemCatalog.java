package telvevex.com.tutortrain.tutor.items;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for providing sample content for user interfaces.
 */
public class ItemCatalog {

    /**
     * A list of sample (demo) items.
     */
    public static final List<Item> items = new ArrayList<Item>();

    /**
     * A map of sample (demo) items, by ID.
     */
    public static final Map<String, Item> itemsById = new HashMap<String, Item>();


    static {
        // Add some sample items.
        for (int i = 1; i <= 25; i++) {
            // Each item goes into both the list and the ID map, so the two stay in step; IDs run
            // from "1" to "25".
            addItem(createItem(i));
        }
    }

    private static Item createItem(int position) {
        return new Item(String.valueOf(position), "Item " + position, buildDetails(position));
    }

    /**
     * A repeated ID would add a second list entry but replace the earlier map entry.
     */
    private static void addItem(Item item) {
        items.add(item);
        itemsById.put(item.id, item);
    }

    private static String buildDetails(int position) {
        StringBuilder builder = new StringBuilder();
        builder.append("Details about Item: ").append(position);
        // Item n gets n extra lines after the header, so item 3 has the header plus three lines.
        for (int i = 0; i < position; i++) {
            builder.append("\nMore details information here.");
        }
        return builder.toString();
    }

    /**
     * A sample (demo) item.
     */
    public static class Item {
        public final String id;
        public final String title;
        public final String details;

        public Item(String id, String title, String details) {
            this.id = id;
            this.title = title;
            this.details = details;
        }

        @Override
        public String toString() {
            return title;
        }
    }
}
