package app.backup;

import java.lang.reflect.Type;

import app.model.TodoItem;
import d.i.b.l;
import d.i.b.o;
import d.i.b.r;
import d.i.b.s;

public class ToDoItemSerializer implements s<TodoItem> {

    @Override
    public l a(TodoItem todoItem, Type typeOfSrc, r context) {

        final o jsonObject = new o();
        jsonObject.t("toDoItem", todoItem.getToDoItem());
        jsonObject.q("toDoChecked", todoItem.isToDoChecked());
        jsonObject.p("toDoDateAdded", context.b(todoItem.getToDoDateAdded()));

        return jsonObject;
    }
}
