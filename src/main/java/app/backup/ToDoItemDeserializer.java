package app.backup;

import java.lang.reflect.Type;
import java.util.Date;

import app.model.TodoItem;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ToDoItemDeserializer implements JsonDeserializer<TodoItem> {
    @Override
    public TodoItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jsonObject = json.getAsJsonObject();

        String toDoItem = jsonObject.get("toDoItem").getAsString();
        boolean toDoChecked = jsonObject.get("toDoChecked").getAsBoolean();
        // The date is delegated to the context, so the restoring Gson's Date handling parses it. A
        // JSON null date comes back as null rather than throwing.
        Date toDoDateAdded = context.deserialize(jsonObject.get("toDoDateAdded"), Date.class);

        final TodoItem todoItem = new TodoItem();
        todoItem.setText(toDoItem);
        todoItem.setChecked(toDoChecked);
        todoItem.setDateAdded(toDoDateAdded);

        return todoItem;
    }
}
