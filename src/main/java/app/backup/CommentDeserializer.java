/*
 * Rebuilds a Comment from the two keys CommentSerializer writes: the text under "commentString"
 * and the date through the Gson context.
 */
package app.backup;

import app.model.Comment;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Date;

public class CommentDeserializer implements JsonDeserializer<Comment> {

    @Override
    public Comment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jsonObject = json.getAsJsonObject();

        Comment comment = new Comment();

        // The JSON key "commentString" feeds setCommentText. A missing key or JSON null here
        // throws, while a null date is allowed.
        String commentText = jsonObject.get("commentString").getAsString();
        Date commentDate = context.deserialize(jsonObject.get("commentDate"), Date.class);

        comment.setCommentText(commentText);
        comment.setCommentDate(commentDate);

        return comment;
    }
}
