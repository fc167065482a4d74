/*
 * Provides a process-wide publish/subscribe bus keyed by tag. Each register call adds a new
 * PublishSubject to its tag's list and returns it. postToTag pushes content to every subject in
 * that list. unregister removes one subject and drops the tag once its list is empty.
 */
package com.renlator.app.presenter.utils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class RxBus {

    private volatile static RxBus instance;
    private HashMap<Object, List<Subject>> subjectsByTag;

    private RxBus() {
        subjectsByTag = new HashMap<>();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null)
                    instance = new RxBus();
            }
        }
        return instance;
    }

    /**
     * The tag is the object's simple class name, so subscribers must register with that same
     * string.
     */
    public void post(@NonNull Object o) {
        postToTag(o.getClass().getSimpleName(), o);
    }

    public void postToTag(@NonNull Object tag, @NonNull Object content) {

        try {
            List<Subject> subjects = subjectsByTag.get(tag);
            // Posting to a tag with no subscribers does nothing, and a PublishSubject delivers
            // only items posted after it is subscribed.
            if (subjects != null && !subjects.isEmpty()) {
                for (Subject<Object, Object> subject : subjects) {
                    subject.onNext(content);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public <T> Observable<T> register(@NonNull Object tag, @NonNull Class<T> clazz) {
        List<Subject> subjectList = subjectsByTag.get(tag);
        if (subjectList == null) {
            subjectList = new ArrayList<>();
            subjectsByTag.put(tag, subjectList);
        }

        Subject<T, T> subject;
        // Registering the same tag twice yields two separate subjects that both receive each post.
        subjectList.add(subject = PublishSubject.create());
        return subject;
    }

    public void unregister(@NonNull Object tag, @NonNull Observable observable) {
        try {
            List<Subject> subjects = subjectsByTag.get(tag);
            if (subjects != null) {
                subjects.remove((Subject) observable);
                if (subjects.isEmpty()) {
                    subjectsByTag.remove(tag);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
