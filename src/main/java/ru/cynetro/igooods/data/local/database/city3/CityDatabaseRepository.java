package ru.cynetro.igooods.data.local.database.city3;

/**
 * Store for a city of type T; the implementation here can return null from get().
 */
public interface CityDatabaseRepository<T> {
    /**
     * delete city from database
     */
    void delete();

    /**
     * provide city from database
     *
     * @return [City]
     */
    T get();

    /**
     * insert city to database
     *
     * @param any must be city
     */
    void insert(T any);
}
