// Stand-in backend: the file store. Uploaded files keep their bytes and are served back with GET at
// the server's own address (files/…); the placeholder pictures shipped in stubs/server/data/pictures
// are served at pictures/…, and seeded addresses written "pictures/<file>" are answered as such.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class FileStore {
    static final String UPLOADED = "files/";
    static final String SEEDED = "pictures/";

    private final Map<String, byte[]> uploaded = new ConcurrentHashMap<>();
    private final Path pictures;

    FileStore(Path dataDir) {
        pictures = dataDir.resolve("pictures").toAbsolutePath().normalize();
    }

    /** Keeps a file's bytes under name; its address on this server. */
    String keep(ReplacementServer s, String name, byte[] bytes) {
        uploaded.put(name, bytes);
        return s.address() + UPLOADED + name;
    }

    /** The bytes served at path (an uploaded file or a shipped picture), or null. */
    byte[] read(String path) throws IOException {
        if (path.startsWith(UPLOADED)) {
            return uploaded.get(path.substring(UPLOADED.length()));
        }
        if (path.startsWith(SEEDED)) {
            Path file = pictures.resolve(path.substring(SEEDED.length())).normalize();
            return file.startsWith(pictures) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        }
        return null;
    }

    /** The address of a user's avatar (ucenter/avatar.php leads there): her own, else the placeholder. */
    String avatar(ReplacementServer s, String uid) {
        JsonObject user = Routes.find(s.table("users"), "uid", uid);
        String avatar = user == null ? "" : CommunityRoutes.text(user, "avatar");
        return avatar.isEmpty() ? s.address() + SEEDED + "avatar.png" : avatar;
    }

    /** Every seeded string "pictures/<file>" (alone, or in a post's [img] part) becomes this server's address of it. */
    static JsonElement addressSeeded(JsonElement e, String address) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                x.setValue(addressSeeded(x.getValue(), address));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, addressSeeded(a.get(i), address));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains(SEEDED)) {
            return new JsonPrimitive(e.getAsString().replaceAll("(^|\\[img\\])" + SEEDED, "$1" + address + SEEDED));
        }
        return e;
    }

    static void register(ReplacementServer s) {
        // The chat server's file storage (the IM stand-in's LCIMFileMessage sends a chat's picture or voice here).
        s.on("POST", "lc/files", call -> {
            byte[] file = call.file("file");
            if (file == null || file.length == 0) {
                throw new ReplacementServer.ApiError(400, "文件为空");
            }
            JsonObject out = new JsonObject();
            out.addProperty("url", s.files.keep(s, "chat/" + s.nextId("chat_file") + "-" + call.get("name", "file").replaceAll("[^\\w.-]", "_"), file));
            return out;
        });
    }
}
