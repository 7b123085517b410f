package com.alnoria.android.transitfy.data.mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts one kind of object into another. Data mappers override map and view mappers override
 * convert; each answers for the other, so either name works on any mapper.
 */
public abstract class Mapper<From, To> {

    public To map(From from) {
        return convert(from);
    }

    public To convert(From from) {
        return map(from);
    }

    /**
     * Maps every element, keeping the order.
     */
    public List<To> mapAll(List<From> from) {
        List<To> result = new ArrayList<>();
        for (From element : from) {
            result.add(map(element));
        }
        return result;
    }

    public List<To> convert(List<From> from) {
        return mapAll(from);
    }
}
