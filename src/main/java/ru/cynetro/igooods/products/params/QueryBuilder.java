package ru.cynetro.igooods.products.params;

import java.util.Map;

/**
 * Собирает параметры запроса в карту «имя — значение»
 */
public abstract class QueryBuilder {
    /**
     * Returns the query parameters as a name-to-value map, ready to send with the request.
     */
    public abstract Map<String, String> build();
}
