package app.backup;

import java.lang.reflect.Type;

import app.model.TodoItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class ToDoItemSerializer implements JsonSerializer<TodoItem> {

    @Override
    public JsonElement serialize(TodoItem todoItem, Type typeOfSrc, JsonSerializationContext context) {

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("toDoItem", todoItem.getText());
        jsonObject.addProperty("toDoChecked", todoItem.isChecked());
        jsonObject.add("toDoDateAdded", context.serialize(todoItem.getDateAdded()));

        return jsonObject;
    }
}
