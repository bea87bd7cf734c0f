// Stand-in for Forge 1.6.4's net.minecraftforge.common.Configuration (not the real class): categories of entries kept in
// a plain UTF-8 text file of our own format:
//   [category]
//   # comment
//   key=value
//   listKey[]
//     item            (each list item on its own line, indented by two spaces)
// get(...) returns the file's entry when present, otherwise adds the default; save() writes every entry back.
package net.minecraftforge.common;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();

    public Configuration(File file) {
        this.file = file;
        load();
    }

    /** Reads the file (if it exists), replacing what is held. */
    public void load() {
        categories.clear();
        if (file == null || !file.isFile()) {
            return;
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
        Map<String, Property> category = null;
        List<String> list = null;
        String listKey = null;
        String comment = null;
        for (String line : lines) {
            if (list != null && line.startsWith("  ")) {
                list.add(line.substring(2));
                continue;
            }
            if (list != null) {
                Property p = new Property(listKey, list.toArray(new String[0]));
                p.comment = comment;
                category.put(listKey, p);
                list = null;
                comment = null;
            }
            // Lines that fit none of these branches are dropped without error. Forge's own config
            // files open a category with a "name {" line and give keys a type prefix such as "I:".
            // With no "[name]" line, category stays null, so every key is skipped and such a file
            // loads as empty here, unlike Forge, which reads it.
            if (line.trim().isEmpty()) {
                continue;
            } else if (line.startsWith("#")) {
                comment = line.substring(1).trim();
            } else if (line.startsWith("[") && line.endsWith("]")) {
                category = category(line.substring(1, line.length() - 1));
                comment = null;
            } else if (category != null && line.endsWith("[]") && !line.contains("=")) {
                listKey = line.substring(0, line.length() - 2);
                list = new ArrayList<String>();
            } else if (category != null && line.contains("=")) {
                int eq = line.indexOf('=');
                Property p = new Property(line.substring(0, eq), line.substring(eq + 1));
                p.comment = comment;
                category.put(p.getName(), p);
                comment = null;
            }
        }
        if (list != null) {
            Property p = new Property(listKey, list.toArray(new String[0]));
            p.comment = comment;
            category.put(listKey, p);
        }
    }

    /** Writes every entry to the file, creating its folder. */
    public void save() {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, Map<String, Property>> cat : categories.entrySet()) {
            out.append('[').append(cat.getKey()).append("]\n");
            for (Property p : cat.getValue().values()) {
                if (p.comment != null) {
                    out.append("# ").append(p.comment).append('\n');
                }
                if (p.isList()) {
                    out.append(p.getName()).append("[]\n");
                    for (String v : p.getStringList()) {
                        out.append("  ").append(v).append('\n');
                    }
                } else {
                    // Writes this stub's "[category]" and "key=value" layout, not Forge's braced
                    // categories with typed keys, so only this stub reads the file back.
                    out.append(p.getName()).append('=').append(p.getString()).append('\n');
                }
            }
            out.append('\n');
        }
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, defaultValue, null);
    }

    /** An entry whose file value is not a number is reset to the default. */
    public Property get(String category, String key, int defaultValue, String comment) {
        Property p = get(category, key, String.valueOf(defaultValue), comment);
        if (p.getInt() == -1 && !p.getString().trim().equals("-1")) {
            p.setValue(String.valueOf(defaultValue));
        }
        return p;
    }

    public Property get(String category, String key, String defaultValue) {
        return get(category, key, defaultValue, null);
    }

    /** Non-SRG overload used by the int getters: a single value with a comment. */
    public Property get(String category, String key, String defaultValue, String comment) {
        Map<String, Property> cat = category(category);
        Property p = cat.get(key);
        if (p == null || p.isList()) {
            p = new Property(key, defaultValue);
            cat.put(key, p);
        }
        if (comment != null) {
            p.comment = comment;
        }
        return p;
    }

    public Property get(String category, String key, String[] defaultValues, String comment) {
        Map<String, Property> cat = category(category);
        Property p = cat.get(key);
        if (p == null || !p.isList()) {
            p = new Property(key, defaultValues.clone());
            cat.put(key, p);
        }
        if (comment != null) {
            p.comment = comment;
        }
        return p;
    }

    private Map<String, Property> category(String name) {
        Map<String, Property> cat = categories.get(name);
        if (cat == null) {
            cat = new LinkedHashMap<String, Property>();
            categories.put(name, cat);
        }
        return cat;
    }
}
