/*
 * Writes a Comment as a JSON object with its text under "commentString" and its date serialized
 * through the Gson context.
 */
package app.backup;

import app.model.Comment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CommentSerializer implements JsonSerializer<Comment> {

    @Override
    public JsonElement serialize(Comment src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        // A null text is written as JSON null, and CommentDeserializer cannot read that back with
        // getAsString.
        jsonObject.addProperty("commentString", src.getCommentText());
        jsonObject.add("commentDate", context.serialize(src.getCommentDate()));
        return jsonObject;
    }
}
