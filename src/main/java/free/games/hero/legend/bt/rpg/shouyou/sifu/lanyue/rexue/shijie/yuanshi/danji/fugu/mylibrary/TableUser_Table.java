/*
 * Maps TableUser objects to the `TableUser` SQLite table through DBFlow's ModelAdapter, with an
 * integer id the database assigns. There are two insert shapes. getInsertStatementQuery,
 * bindToInsertStatement and bindToInsertValues leave id out so SQLite picks it.
 * getCompiledStatementQuery, bindToStatement and bindToContentValues include it.
 * updateAutoIncrement stores a returned key into user.id, and exists treats an id of 0 or below as
 * not yet saved.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TableUser_Table extends ModelAdapter<TableUser> {
   public static final Property<Integer> id;
   public static final Property<String> name;
   public static final Property<String> pass;
   public static final Property<Long> time;
   public static final IProperty[] ALL_COLUMN_PROPERTIES;

   static {
      id = new Property(TableUser.class, "id");
      name = new Property(TableUser.class, "name");
      pass = new Property(TableUser.class, "pass");
      time = new Property(TableUser.class, "time");
      ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, pass, time};
   }

   public TableUser_Table(DatabaseDefinition definition) {
      super(definition);
   }

   /**
    * Puts id first, then reuses bindToInsertValues for the other three columns, giving the full
    * row including the key.
    */
   public final void bindToContentValues(ContentValues values, TableUser user) {
      values.put("`id`", user.id);
      this.bindToInsertValues(values, user);
   }

   /**
    * Binds name, pass and time at start+1 to start+3; with start 0 they fill the three ? of
    * getInsertStatementQuery, which omits id.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, TableUser user, int start) {
      statement.bindStringOrNull(start + 1, user.name);
      statement.bindStringOrNull(start + 2, user.pass);
      statement.bindLong(start + 3, user.time);
   }

   public final void bindToInsertValues(ContentValues values, TableUser user) {
      values.put("`name`", user.name);
      values.put("`pass`", user.pass);
      values.put("`time`", user.time);
   }

   /**
    * Binds id to slot 1, then calls bindToInsertStatement with start 1 so name, pass and time land
    * in slots 2-4, matching the four ? of getCompiledStatementQuery.
    */
   public final void bindToStatement(DatabaseStatement statement, TableUser user) {
      statement.bindLong(1, user.id);
      this.bindToInsertStatement(statement, user, 1);
   }

   /**
    * Slots 1-4 are the SET list and slot 5 the WHERE key; both carry user.id, so the key itself is
    * not changed.
    */
   public final void bindToUpdateStatement(DatabaseStatement statement, TableUser user) {
      statement.bindLong(1, user.id);
      statement.bindStringOrNull(2, user.name);
      statement.bindStringOrNull(3, user.pass);
      statement.bindLong(4, user.time);
      statement.bindLong(5, user.id);
   }

   public final void bindToDeleteStatement(DatabaseStatement statement, TableUser user) {
      statement.bindLong(1, user.id);
   }

   public final boolean exists(TableUser user, DatabaseWrapper wrapper) {
      // An id of 0 or less short-circuits to false without touching the database; a fresh
      // TableUser, whose int id defaults to 0, is one such case. Otherwise a COUNT query on the id
      // clause decides.
      return user.id > 0 && SQLite.selectCountOf().from(TableUser.class).where(this.getPrimaryConditionClause(user)).hasData(wrapper);
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   /**
    * Names the column the database assigns, matching AUTOINCREMENT in getCreationQuery.
    */
   public final String getAutoIncrementingColumnName() {
      return "id";
   }

   public final String getCompiledStatementQuery() {
      return "INSERT INTO `TableUser`(`id`,`name`,`pass`,`time`) VALUES (?,?,?,?)";
   }

   public final String getCreationQuery() {
      // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so new ids keep rising.
      return "CREATE TABLE IF NOT EXISTS `TableUser`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `pass` TEXT, `time` INTEGER)";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `TableUser` WHERE `id`=?";
   }

   public final String getInsertStatementQuery() {
      return "INSERT INTO `TableUser`(`name`,`pass`,`time`) VALUES (?,?,?)";
   }

   public final OperatorGroup getPrimaryConditionClause(TableUser user) {
      OperatorGroup group = OperatorGroup.clause();
      group.and(id.eq(user.id));
      return group;
   }

   /**
    * Accepts the bare or backquoted column name; any name outside these four throws.
    */
   public final Property getProperty(String columnName) {
      columnName = QueryBuilder.quoteIfNeeded(columnName);
      switch(columnName) {
      case "`name`":
         return name;
      case "`pass`":
         return pass;
      case "`time`":
         return time;
      case "`id`":
         return id;
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   public final String getTableName() {
      return "`TableUser`";
   }

   public final String getUpdateStatementQuery() {
      return "UPDATE `TableUser` SET `id`=?,`name`=?,`pass`=?,`time`=? WHERE `id`=?";
   }

   public final Class<TableUser> getModelClass() {
      return TableUser.class;
   }

   public final TableUser newInstance() {
      return new TableUser();
   }

   /**
    * intValue keeps only the low 32 bits of the key, so a key beyond Integer.MAX_VALUE would not
    * round-trip.
    */
   public final void updateAutoIncrement(TableUser user, Number number) {
      user.id = number.intValue();
   }

   /**
    * Returns the int id boxed; this is 0 for a row that has not yet been given a key.
    */
   public final Number getAutoIncrementingId(TableUser user) {
      return user.id;
   }

   /**
    * Reads columns by name; the OrDefault getters fall back to a default when a column is absent
    * or null instead of failing.
    */
   public final void loadFromCursor(FlowCursor cursor, TableUser user) {
      user.id = cursor.getIntOrDefault("id");
      user.name = cursor.getStringOrDefault("name");
      user.pass = cursor.getStringOrDefault("pass");
      user.time = cursor.getLongOrDefault("time");
   }
}
