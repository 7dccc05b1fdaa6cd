package app.backup;

import java.lang.reflect.Type;
import java.util.Date;

import app.model.TodoItem;
import d.i.b.j_2;
import d.i.b.k_2;
import d.i.b.l;
import d.i.b.o;

public class ToDoItemDeserializer implements k_2<TodoItem> {
    @Override
    public TodoItem a(l json, Type typeOfT, j_2 context) {

        o jsonObject = json.e();

        String toDoItem = jsonObject.v("toDoItem").h();
        boolean toDoChecked = jsonObject.v("toDoChecked").a();
        Date toDoDateAdded = context.a(jsonObject.v("toDoDateAdded"), Date.class);

        final TodoItem todoItem = new TodoItem();
        todoItem.setToDoItem(toDoItem);
        todoItem.setToDoChecked(toDoChecked);
        todoItem.setToDoDateAdded(toDoDateAdded);

        return todoItem;
    }
}
